package com.prireza.main;

import com.prireza.sdks.alipay.AliWorkManager;
import com.prireza.sdks.none.NoneManager;
import com.prireza.sdks.tapdb.TapDBManager;
import com.prireza.sdks.ucgism.UCGISMManager;
import com.prireza.sdks.wxpay.WxWorkManager;

/**
 * Each plugin is registered as its shared singleton under a fixed numeric id, so calling
 * sharedManager() here creates the instance.
 */
class ManagerRegister {
    //注册所有渠道的插件
    protected ManagerRegister() {

    }

    //按照如下需改需要使用的插件
    protected final void registerMangerList() {

        //UC游戏数据魔盒
        XAMain.registerWorkManger(209, UCGISMManager.sharedManager());

        /**
         * 统计类插件及参数
         */
        //TapDB统计
        XAMain.registerWorkManger(201, TapDBManager.sharedManager());

        /**
         * 支付类插件及参数
         */
        //支付宝支付
        XAMain.registerWorkManger(102, AliWorkManager.sharedManager());
        //微信支付
        XAMain.registerWorkManger(103, WxWorkManager.sharedManager());

        // NoneManager is registered last, under id 0.
        XAMain.registerWorkManger(0, NoneManager.sharedManager());
    }
}
