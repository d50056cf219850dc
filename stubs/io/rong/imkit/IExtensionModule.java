// Stand-in for the unavailable RongCloud IM kit (io.rong.imkit): a module of the chat input panel.
package io.rong.imkit;

public interface IExtensionModule {
}
