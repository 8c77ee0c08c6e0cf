/*
 * Emoji-capable text view that turns topic or mention patterns into clickable links. It reports
 * link taps and plain taps to one OnLinkClickListener. Each setter sets the text; when its flag is
 * true, it attaches a TextLinkUtils link and registers the view as its own click listener. A link
 * callback forwards the clicked text and sets suppressNextClick. onClick then skips onViewClick
 * once and clears the flag, so a tap on a link is not also reported as a tap on the view.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.telladex.logistics.util.TextLinkUtils;

public class LinkTextView extends EmojiconTextView implements View.OnClickListener {

    private OnLinkClickListener linkListener;
    /**
     * Overload taking OnLinkClickListener, not View.OnClickListener. The callbacks read this field
     * at tap time, so it can be set before or after the text.
     */
    public void setOnClickListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean suppressNextClick = false;

    @Override
    public void onClick(View v) {
        // The flag is cleared on every view click, so only the click right after a link tap is
        // swallowed.
        if (linkListener != null && !suppressNextClick) {
            linkListener.onViewClick(v);
        }
        suppressNextClick = false;
    }

    /**
     * Same as setLabelLinkText: topic links when label is true.
     */
    public void setText(CharSequence text, boolean label) {
        setLabelLinkText(text, label);
    }

    public void setLabelLinkText(CharSequence text, boolean label) {
        this.setText(text);
        if (label) {
            com.klinker.android.link_builder.LinkBuilder.on(this)
                    .addLink(TextLinkUtils.topicLinkBuilder(getContext()).setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedText) {
                            if (linkListener != null) {
                                linkListener.onLinkClick(clickedText);
                                // 忽略随后触发的View点击
                                suppressNextClick = true;
                            }
                        }
                    }))
                    .build();

            // this is a View.OnClickListener, so this calls View's overload, not the link-listener
            // setter above.
            setOnClickListener(this);
        }
    }

    public void setReplyLinkText(CharSequence text, boolean reply) {
        this.setText(text);
        if (reply) {
            com.klinker.android.link_builder.LinkBuilder.on(this)
                    .addLink(TextLinkUtils.mentionLinkBuilder(getContext()).setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedText) {
                            if (linkListener != null) {
                                linkListener.onLinkClick(clickedText);
                                // Without a listener the flag stays false, so the next view click
                                // is not swallowed.
                                suppressNextClick = true;
                            }
                        }
                    }))
                    .build();

            setOnClickListener(this);
        }
    }

    // 设置关联的链接类型
    public void setText(CharSequence text, boolean isLink, LinkTypeEnum linkType) {
        this.setText(text);
        if (isLink) {
            com.klinker.android.link_builder.Link linkBuilder;
            // DEFAULT builds the same topic link as LABEL.
            switch (linkType) {
                case LABEL:
                    linkBuilder = TextLinkUtils.topicLinkBuilder(getContext());
                    break;
                case REPLY:
                    linkBuilder = TextLinkUtils.mentionLinkBuilder(getContext());
                    break;
                default:
                    linkBuilder = TextLinkUtils.topicLinkBuilder(getContext());
                    break;
            }

            com.klinker.android.link_builder.LinkBuilder.on(this)
                    .addLink(linkBuilder.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedText) {
                            if (linkListener != null) {
                                linkListener.onLinkClick(clickedText);
                                suppressNextClick = true;
                            }
                        }
                    }))
                    .build();

            setOnClickListener(this);
        }
    }

    public enum LinkTypeEnum {LABEL, REPLY, DEFAULT}

    /**
     * onViewClick gets plain taps on the view, and onLinkClick gets the matched text of a tapped
     * link.
     */
    public interface OnLinkClickListener {
        void onViewClick(View view);
        void onLinkClick(String content);
    }

}
