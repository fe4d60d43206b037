/*
 * A created pay order whose fields feed the pay request.
 */
package com.prilavex.genius.pages.vip;

import com.prilavex.genius.data.IKeep;

public class VipPayOrder implements IKeep {
    public String desc;
    public String checkCode;
    public String order_id;
}
