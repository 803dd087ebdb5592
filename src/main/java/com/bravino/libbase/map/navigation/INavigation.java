package com.bravino.libbase.map.navigation;

/**
 * 导航接口，实现导航的抽象层，该接口针对一般导航即可满足需要，
 * 需要特殊操作的地方，请自行进行操作
 */
public interface INavigation {

    /**
     * 判断是否已安装该导航应用
     * @param packageName 应用包名
     * @return 是否安装该应用，true-安装，false-未安装
     */
    boolean isInstallPackage(String packageName);
}
