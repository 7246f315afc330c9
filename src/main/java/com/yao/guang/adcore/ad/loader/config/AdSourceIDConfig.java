package com.yao.guang.adcore.ad.loader.config;

/**
 * The config of one ad source.
 */
public class AdSourceIDConfig {

    public Integer bidType;
}
