/*
 * Holds an int vote id and a string isFirst flag as public fields, marked IKeep.
 */
package com.prilavex.genius.pages.dubbing.data;

import com.prilavex.genius.data.IKeep;

public class DubExplainVote implements IKeep {

    public int userVoteId;

    public String isFirst;
}
