/*
 * Final class with no members; nothing calls into it.
 */
package at.ner.SolitaireKlondike;

public final class AppHelper {

}
