/*
 * The two outcomes a publish can report: success or failure.
 */
package com.prilavex.genius.common.state;

public enum PublishState {
    TYPE_PUBLISH_SUCCESS,
    TYPE_PUBLISH_FAIL
}
