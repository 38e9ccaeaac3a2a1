// Host stand-in (Minecraft 1.20.1's client main): starts the integrated game with the mod loaded, ticks it 20 times a second and runs each stdin line as a command of the player.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

public final class Main {
    private static final String END = "\u0000end";

    private Main() {}

    public static void main(String[] args) throws InterruptedException {
        IntegratedGame game = new IntegratedGame(args.length > 0 ? args[0] : "Player");
        System.out.println("Joined as " + game.player.getEntityName() + ". Type commands, e.g. /plague info; end of input quits.");
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isBlank()) lines.add(line.strip());
                }
            } catch (java.io.IOException e) {
                System.err.println("stdin: " + e);
            }
            lines.add(END);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals(END)) {
                    game.tick();
                    return;
                }
                System.out.println("> " + line);
                game.command(line);
            }
            game.tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
    }
}
