/*
 * Wraps a Kotlin no-argument function as an Android click listener, so each click on the view
 * calls the function and drops its result.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.view.View;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class AreaClickListener implements View.OnClickListener {
  
  final Function0 click;

  AreaClickListener(final Function0 click) {
    this.click = click;
  }
  
  @Override
  public final void onClick(@NotNull View v) {
    click.invoke();
  }
}
