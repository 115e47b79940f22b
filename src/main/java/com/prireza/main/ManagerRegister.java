/*
 * Registers each plugin manager singleton with XAMain under its channel constant, in a fixed
 * order: UC data box, TapDB statistics, Alipay and WeChat payment, then CHANNEL_NONE.
 */
package com.prireza.main;

import com.prireza.sdks.alipay.AliWorkManager;
import com.prireza.sdks.none.NoneManager;
import com.prireza.sdks.tapdb.TapDBManager;
import com.prireza.sdks.ucgism.UCGISMManager;
import com.prireza.sdks.wxpay.WxWorkManager;
import com.prireza.util.XAConstants;

/**
 * The class is package-private, so only code in com.prireza.main can create it and call
 * registerMangerList to fill the registry.
 */
class ManagerRegister {
    //注册所有渠道的插件
    protected ManagerRegister() {

    }

    //按照如下需改需要使用的插件
    protected final void registerMangerList() {

        //UC游戏数据魔盒
        XAMain.registerWorkManger(XAConstants.CHANNEL_UCGISM, UCGISMManager.sharedManager());

        /**
         * 统计类插件及参数
         */
        //TapDB统计
        XAMain.registerWorkManger(XAConstants.CHANNEL_TAPDB, TapDBManager.sharedManager());

        /**
         * 支付类插件及参数
         */
        //支付宝支付
        XAMain.registerWorkManger(XAConstants.CHANNEL_ALIPAY, AliWorkManager.sharedManager());
        //微信支付
        XAMain.registerWorkManger(XAConstants.CHANNEL_WXPAY, WxWorkManager.sharedManager());

        // NoneManager is registered last, under CHANNEL_NONE.
        XAMain.registerWorkManger(XAConstants.CHANNEL_NONE, NoneManager.sharedManager());
    }
}
