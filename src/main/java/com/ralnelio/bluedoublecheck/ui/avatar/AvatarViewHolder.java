/*
 * Looks up the avatar initial and group icon image views in a given view once and keeps them as
 * public fields.
 */
package com.ralnelio.bluedoublecheck.ui.avatar;

import android.view.View;
import android.widget.ImageView;

import com.ralnelio.bluedoublecheck.R;

public final class AvatarViewHolder {
    public ImageView image;
    public ImageView groupIcon;

    public AvatarViewHolder(final View view) {
        this.image = (ImageView) view.findViewById(R.id.avatarInitial);
        this.groupIcon = (ImageView) view.findViewById(R.id.avatarGroup);
    }

}
