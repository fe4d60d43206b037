/*
 * A VIP package whose days and amount strings are parsed as numbers when buying.
 */
package com.prilavex.genius.pages.vip;

import com.prilavex.genius.data.IKeep;

public class VipPacket implements IKeep {
    public String id;
    public String days;
    public String amount;
    public String intro;
    //原价
    public String old_amount;
    //销售状态
    public String sale;
    public String desc;
}
