// Stand-in for Brigadier's CommandSyntaxException: a small working replacement written for this project.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message) { this(message, null, -1); }

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString());
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    // Message plus " at position N: ...context<--[HERE]" when the input is known.
    @Override
    public String getMessage() {
        if (input == null) return message.getString();
        return message.getString() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "")
                + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
