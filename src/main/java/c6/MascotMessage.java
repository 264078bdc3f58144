package c6;

/**
 * One line a mascot can show on the home-screen widget: its picture, its text, and its type
 * ("friends" texts get the online-friend count filled in; "nothing" texts show as they are).
 */
public final class MascotMessage {
    public final int drawableId;
    public final String text;
    public final String type;

    public MascotMessage(int drawableId, String text, String type) {
        this.drawableId = drawableId;
        this.text = text;
        this.type = type;
    }
}
