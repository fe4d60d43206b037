/*
 * Stand-in for the watch share SDK's ShowMessageFromXTC (device share service, not rebuilt): a shared
 * message the device asks the app to show. This stand-in sends none.
 */
package com.brirevan.shareapi.share.communication;

public class ShowMessageFromXTC {

    public static class Request {
    }
}
