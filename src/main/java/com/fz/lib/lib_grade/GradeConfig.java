/*
 * Carries the settings each evaluation engine reads when it is set up, plus the default core type
 * and the formatters applied to reference texts. Fields an engine does not use may stay null.
 */
package com.fz.lib.lib_grade;

import com.fz.lib.lib_grade.format.WordFormat;

import java.util.List;

/**
 * 评测引擎的初始化配置：各家引擎取其所需的字段
 * (驰声: appKey/secretKey/provisionPath/userId/logPath; 声通: appKey/secretKey;
 * 腾讯: appId/secretId/secretKey/soeAppId)。
 */
public class GradeConfig {
    public String appKey;
    public String secretKey;
    public String provisionPath;
    public String userId;
    public String logPath;
    public boolean isDebug;
    /**
     * 旧接口 start(text, index, extra) 使用的评测类型 (GradeEngine.CORE_TYPE_*)
     */
    public int coreType;
    /**
     * 评测文本送入引擎前依次执行的格式化
     */
    public List<WordFormat> wordFormat;
    public String appId;
    public String secretId;
    public String soeAppId;
}
