package player;

/** A checked error raised while the player handles a message. */
public final class PlayerException extends Exception {
}
