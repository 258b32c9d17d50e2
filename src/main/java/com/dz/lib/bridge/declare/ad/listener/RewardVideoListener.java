/*
 * Callbacks for one reward video ad, each given the ad id. onError also gets a code and a message,
 * while onVideoError gets only the id.
 */
package com.dz.lib.bridge.declare.ad.listener;

public interface RewardVideoListener {
    void onLoad(String adId);

    void onLoaded(String adId);

    void onAdShow(String adId);

    void onAdVideoBarClick(String adId);

    void onReward(String adId);

    void onVideoError(String adId);

    void onError(String adId, String code, String msg);

    void onAdClose(String adId);
}
