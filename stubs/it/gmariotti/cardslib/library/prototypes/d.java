// Stand-in for the card library's list item type.
package it.gmariotti.cardslib.library.prototypes;

public interface d {
}
