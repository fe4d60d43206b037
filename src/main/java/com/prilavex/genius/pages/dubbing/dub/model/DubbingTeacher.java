package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

/**
 * 句子讲解的老师 (DubbingAnalysis.teacher)。页面没有读取它的字段。
 */
@Keep
public class DubbingTeacher implements IKeep, Serializable {
}
