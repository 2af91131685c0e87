/*
 * Hosts a NotificationSoundFragment inside a generic fragment-container layout, using the plain
 * BaseViewModel because this screen adds no logic of its own.
 */
package com.elnefen.alert2me.ui.privinia.selectsound;

import alert.sound.NotificationSoundFragment;

import app.base.ui.ActivityBase;
import app.ui.base.BaseActivity;
import app.base.BaseViewModel;
import com.elnefen.alert2me.R;

public final class SelectSoundActivity extends BaseActivity {
   private final int containerId;

   public SelectSoundActivity() {
      this.containerId = R.id.binda_id_018c;
   }

   @Override
   public void setupView() {
      super.setupView();
      // The fragment is put in place each time setupView runs, after the base setup, with both
      // boolean flags passed as false.
      replaceFragment(new NotificationSoundFragment(), false, false);
   }

   @Override
   public Class getViewModelClass() {
      return BaseViewModel.class;
   }

   @Override
   public Integer getContainerId() {
      return this.containerId;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_fragment_container_layout;
   }
}
