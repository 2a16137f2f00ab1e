package com.ralnelio.bluedoublecheck.ui.avatar;

import android.view.View;
import android.widget.ImageView;

import com.ralnelio.bluedoublecheck.R;

public final class AvatarViewHolder {
    public ImageView initialAvatar;
    public ImageView groupAvatar;

    public AvatarViewHolder(final View view) {
        this.initialAvatar = (ImageView) view.findViewById(R.id.avatarInitial);
        this.groupAvatar = (ImageView) view.findViewById(R.id.avatarGroup);
    }

}
