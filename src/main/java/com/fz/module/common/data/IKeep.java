package com.fz.module.common.data;

/**
 * 数据模型类实现的标记接口
 */
public interface IKeep {
}
