// Stand-in for the unavailable RongCloud IM kit (io.rong.imkit): the kit's own input-panel module.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
