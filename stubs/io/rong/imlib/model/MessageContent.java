// Stand-in for the unavailable RongCloud IM library (io.rong.imlib): base of message bodies.
package io.rong.imlib.model;

public abstract class MessageContent {
}
