package at.ner.SolitaireKlondike;

import at.ner.SolitaireUniversal.SuperAppActivity;

/**
 * The klondike flavour's game activity.
 */
public class AppActivityKlondike extends SuperAppActivity {
}
