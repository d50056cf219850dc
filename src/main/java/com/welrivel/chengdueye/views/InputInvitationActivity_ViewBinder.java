/*
 * Creates the InputInvitationActivity binding for a source; the returned Unbinder later releases
 * the bound views.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputInvitationActivity_ViewBinder implements ViewBinder<InputInvitationActivity> {
  @Override
  public Unbinder bind(Finder finder, InputInvitationActivity target, Object source) {
    return new InputInvitationActivity_ViewBinding<>(target, finder, source);
  }
}
