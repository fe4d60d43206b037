/*
 * Abstract binding for the chat-style input bar layout, module_common_input_view. It holds final
 * references to the send button, the emoji-aware edit text, four icon buttons and the record text.
 * It also holds the clickListener variable, which the concrete binding pushes to the clickable
 * views. The inflate methods go through ViewDataBinding.inflateInternal, which asks the registered
 * mappers for the binding. For this layout the mapper returns ModuleCommonInputViewBindingImpl,
 * and that class fills these fields from the mapped views.
 */
package com.fz.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;
import com.fz.module.common.ui.emoji.EmojiEditText;

public abstract class ModuleCommonInputViewBinding extends ViewDataBinding {

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EmojiEditText inputEditText;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final TextView recordTouchText;

  /**
   * Written by the subclass's setClickListener and read in its executeBindings; it stays null
   * until a listener is set.
   */
  protected View.OnClickListener clickListener;

  /**
   * ModuleCommonInputViewBindingImpl passes 0 for _localFieldCount because nothing observable is
   * bound.
   */
  protected ModuleCommonInputViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sendButton, EmojiEditText inputEditText, ImageView emojiIcon, ImageView pictureIcon,
      ImageView cameraIcon, ImageView mediaIcon, TextView recordTouchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.inputEditText = inputEditText;
    this.emojiIcon = emojiIcon;
    this.pictureIcon = pictureIcon;
    this.cameraIcon = cameraIcon;
    this.mediaIcon = mediaIcon;
    this.recordTouchText = recordTouchText;
  }

  /**
   * Implementations must store the listener and schedule a rebind so that the views pick it up.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ModuleCommonInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ModuleCommonInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    
    // The cast holds because DataBinderMapperImpl builds ModuleCommonInputViewBindingImpl for this
    // layout once the tag check passes.
    return (ModuleCommonInputViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_common_input_view, root, attachToRoot, component);
  }
}
