/* Stand-in for the prompt library's button (see PromptDialog): its text and what a tap does. */
package me.leefeng.promptlibrary;

public class PromptButton {

    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    String getText() {
        return text;
    }

    PromptButtonListener getListener() {
        return listener;
    }
}
