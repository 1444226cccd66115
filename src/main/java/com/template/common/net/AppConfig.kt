package com.template.common.net

/**
 * The Int fields are flags or modes; the String fields hold addresses.
 */
data class AppConfig(
    var isUpdate: Int//是否强制更新
    , var isWap: Int//是否跳转h5
    , var webType: Int//跳转方式
    , var wapUrl: String//h5地址
    , var updateUrl: String//应用商店链接
    , var sUrl: String//落地页地址
)
