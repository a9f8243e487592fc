package com.quavibex.xqzg.network.resp;

/**
 * Reply of home/starfarmer; the screens read only its code and message.
 */
public class GetStarFarmerResp extends BaseResp {
}
