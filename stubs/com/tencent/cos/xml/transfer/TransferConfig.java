/* Stand-in for Tencent COS's TransferConfig: the stand-in sends every upload in one PUT, so it holds nothing. */
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
