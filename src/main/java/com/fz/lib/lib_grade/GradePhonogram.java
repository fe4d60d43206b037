/*
 * Plain holder of three public strings, us, key and en.
 */
package com.fz.lib.lib_grade;

public class GradePhonogram {

    public String us;
    public String key;
    public String en;
}
