package com.welrivel.chengdueye.rongyun;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The chat input panel's extension module, registered by MainPresenter in place of the kit's default.
 */
public class MyExtensionModule extends DefaultExtensionModule {
}
