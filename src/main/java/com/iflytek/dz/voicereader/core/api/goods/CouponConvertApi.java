package com.iflytek.dz.voicereader.core.api.goods;

/**
 * 实现见 core.api.convert.CouponConvertApi
 */
public class CouponConvertApi extends com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi {
}
