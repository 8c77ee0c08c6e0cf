package com.telladex.logistics.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Swaps the soft keyboard of an EditText with an emoji panel (a view of the layout hosting
 * EmojiconsFragment). While they swap, the content view keeps its height so the list above does
 * not jump. Touching the EditText while the panel shows brings the keyboard back.
 */
public class EmojiPopup {
    private static final long UNLOCK_DELAY_MS = 200;

    private final Activity activity;
    private View emojiView;
    private View contentView;
    private EditText editText;
    private EmojiPopupListener listener;

    private EmojiPopup(Activity activity) {
        this.activity = activity;
    }

    public static EmojiPopup with(Activity activity) {
        return new EmojiPopup(activity);
    }

    /**
     * The panel starts hidden.
     */
    public EmojiPopup setEmojiView(View emojiView) {
        this.emojiView = emojiView;
        emojiView.setVisibility(View.GONE);
        return this;
    }

    public EmojiPopup bindContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmojiPopup setListener(EmojiPopupListener listener) {
        this.listener = listener;
        return this;
    }

    public EmojiPopup bindEditText(EditText editText) {
        this.editText = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isEmojiPanelShown()) {
                    toggleEmojiPanel();
                }
                return false;
            }
        });
        return this;
    }

    public boolean isEmojiPanelShown() {
        return emojiView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true if the panel was showing and is now hidden.
     */
    public boolean hideEmojiPanel() {
        if (!isEmojiPanelShown()) {
            return false;
        }
        emojiView.setVisibility(View.GONE);
        listener.onEmojiPanelHidden();
        return true;
    }

    public void toggleEmojiPanel() {
        final ViewGroup.LayoutParams params = contentView.getLayoutParams();
        final int height = params.height;
        params.height = contentView.getHeight();
        contentView.requestLayout();
        if (isEmojiPanelShown()) {
            hideEmojiPanel();
            KeyboardUtils.showKeyboard(editText, activity);
        } else {
            KeyboardUtils.hideKeyboard(editText, activity);
            emojiView.setVisibility(View.VISIBLE);
            listener.onEmojiPanelShown();
        }
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                params.height = height;
                contentView.requestLayout();
            }
        }, UNLOCK_DELAY_MS);
    }

    public interface EmojiPopupListener {
        void onEmojiPanelShown();

        void onEmojiPanelHidden();
    }
}
