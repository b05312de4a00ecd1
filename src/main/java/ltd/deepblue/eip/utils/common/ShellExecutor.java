/*
 * Starts sh, or su when isRoot is set, and writes the command plus an exit to its input. It reads
 * stdout on the calling thread while a second thread drains stderr, then waits for the exit code.
 * A failure at any step gives a result with code -1.
 */
package ltd.deepblue.eip.utils.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Runs one shell command (as root when asked) and returns its exit code and trimmed output. */
public class ShellExecutor {

    /**
     * Holds the result; after a failure, output is null and error holds the exception's message.
     */
    public static class CommandResult {
        public int exitCode;
        public String output;
        public String error;

        CommandResult(int exitCode, String output, String error) {
            this.exitCode = exitCode;
            this.output = output;
            this.error = error;
        }
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        try {
            Process process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream in = new DataOutputStream(process.getOutputStream());
            // The appended exit makes the shell end once the command is done, so the reads below
            // reach end of stream; closing the input signals that no more commands follow.
            in.write((command + "\nexit\n").getBytes());
            in.flush();
            in.close();
            final BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            FutureTask<String> errorTask = new FutureTask<String>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return read(errorReader);
                }
            });
            // Reading both pipes at once means a full stderr buffer can't stall the process while
            // this thread is still waiting on stdout.
            new Thread(errorTask).start();
            String output = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            // Blocks until the stderr reader has reached the end of its stream.
            String error = errorTask.get();
            // waitFor comes last, after both streams have been drained.
            return new CommandResult(process.waitFor(), output, error);
        } catch (Exception e) {
            return new CommandResult(-1, null, e.getMessage());
        }
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined with a newline and the whole text is trimmed, so a trailing blank
            // line disappears.
            if (text.length() > 0) text.append('\n');
            text.append(line);
        }
        reader.close();
        return text.toString().trim();
    }
}
