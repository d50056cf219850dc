package com.welrivel.chengdueye.constant;

/**
 * Reservoir keys (used through name()).
 */
public enum KeyEnumConstant {
    SearchNewsHistoryKey, SearchYummyStoreKey, ServiceIsShowGoRemark, StartImgUrlBeanKey
}
