/*
 * Binds an InvitationActivity by fetching Resources from the source's context and passing them,
 * with the finder, to InvitationActivity_ViewBinding, which fills the fields and is returned as
 * the Unbinder.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} to bind views for {@link InvitationActivity}.
 */
public final class InvitationActivity_ViewBinder implements ViewBinder<InvitationActivity> {
  @Override
  public Unbinder bind(Finder finder, InvitationActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new InvitationActivity_ViewBinding<>(target, finder, source, res);
  }
}
