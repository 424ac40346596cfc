/*
 * Holds the views of the invite-friend layout, looked up once by id when inflate builds the
 * binding; a field is null if the layout has no view with its id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.R$layout;

/** Views of activity_invite_friend. */
public final class ActivityInviteFriendBinding {
  private final LinearLayout rootView;
  public final View btnBack;
  public final View btnRule;
  public final View btnInvite;
  public final View btnCopy;
  public final TextView tvInviteCode;

  /**
   * Private: inflate is the only way in, so every field is set exactly once.
   */
  private ActivityInviteFriendBinding(LinearLayout root) {
    rootView = root;
    btnBack = root.findViewById(R.id.btn_back);
    btnRule = root.findViewById(R.id.btn_rule);
    btnInvite = root.findViewById(R.id.btn_invite);
    btnCopy = root.findViewById(R.id.btn_copy);
    tvInviteCode = root.findViewById(R.id.tv_invite_code);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInviteFriendBinding inflate(LayoutInflater inflater) {
    // The root must be a LinearLayout or this cast throws.
    return new ActivityInviteFriendBinding((LinearLayout) inflater.inflate(R$layout.activity_invite_friend, null, false));
  }
}
