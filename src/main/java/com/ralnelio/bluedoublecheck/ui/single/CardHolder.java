/*
 * Holds the card view of one MessageGroupAdapter row, stored as that row's tag.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import it.gmariotti.cardslib.library.view.CardViewNative;

final class CardHolder {
    CardViewNative cardView;
}
