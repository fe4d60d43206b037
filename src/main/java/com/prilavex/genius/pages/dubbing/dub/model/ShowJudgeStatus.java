/*
 * Response holder that pairs a shown work's id with its review status code.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import com.prilavex.genius.data.IKeep;

/**
 * 作品审核状态 (xtc/getShowJudgeStatus): status 1 通过, 2 违规, 其他为审核中。
 */
public class ShowJudgeStatus implements IKeep {
    public String show_id;
    public int status;
}
