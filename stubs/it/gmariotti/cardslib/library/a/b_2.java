// Stand-in for the card library's card base.
package it.gmariotti.cardslib.library.a;

public abstract class b_2 {
}
