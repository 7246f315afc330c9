package com.yao.guang.adcore.ad.loader.config;

/**
 * One entry of the product-to-ad-position mapping.
 */
public class AdProdID2PosAdIDBean {

    public String productID;

    public String positionId;
}
