/* Stand-in for Tencent COS's CosXmlResult: a successful request's result. */
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
