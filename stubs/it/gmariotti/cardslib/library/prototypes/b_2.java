// Stand-in for the card library's list item of a list card.
package it.gmariotti.cardslib.library.prototypes;

public class b_2 implements d {
    public b_2(a_2 card, it.gmariotti.cardslib.library.a.b_2 parent) {
    }
}
