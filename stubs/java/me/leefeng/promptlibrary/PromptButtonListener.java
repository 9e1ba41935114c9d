/* Stand-in for the prompt library's button listener (see PromptDialog). */
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
