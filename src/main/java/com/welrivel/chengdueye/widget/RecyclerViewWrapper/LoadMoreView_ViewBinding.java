/*
 * Fills the three ViewStub fields of a LoadMoreView from a source view and clears them on unbind.
 * The constructor looks up each stub by id through the Finder, which requires each one to be
 * present and of type ViewStub. unbind works once: it clears the target, and a second call throws.
 */
package com.welrivel.chengdueye.widget.RecyclerViewWrapper;

import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class LoadMoreView_ViewBinding<T extends LoadMoreView> implements Unbinder {
  protected T target;

  public LoadMoreView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.loading_viewstub = finder.findRequiredViewAsType(source, R.id.loading_viewstub, "field 'loading_viewstub'", ViewStub.class);
    target.end_viewstub = finder.findRequiredViewAsType(source, R.id.end_viewstub, "field 'end_viewstub'", ViewStub.class);
    target.error_viewstub = finder.findRequiredViewAsType(source, R.id.error_viewstub, "field 'error_viewstub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading_viewstub = null;
    target.end_viewstub = null;
    target.error_viewstub = null;

    this.target = null;
  }
}
