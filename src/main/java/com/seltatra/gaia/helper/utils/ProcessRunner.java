package com.seltatra.gaia.helper.utils;

import android.support.annotation.Nullable;
import android.util.Log;

import com.seltatra.gaia.ClassTags;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessRunner {

    private static final String TAG = ClassTags.tagOf(ProcessRunner.class);

    public static final int INTERRUPTED_CODE = -1234;

    public static class ProcessResult {

        private int exitCode;
        private String stdout;
        private String stderr;
        private Throwable error;

        public int getExitCode() {
            return exitCode;
        }

        public String getStdout() {
            return stdout;
        }

        public String getStderr() {
            return stderr;
        }

        public Throwable getError() {
            return error;
        }

        public ProcessResult(int exitCode,
                             @Nullable String stdout,
                             @Nullable String stderr,
                             @Nullable Throwable error) {
            this.exitCode = exitCode;
            this.stdout = stdout;
            this.stderr = stderr;
            this.error = error;
        }

        public boolean isSuccess() {
            return this.exitCode == 0;
        }
    }

    private static class StreamGobbler {
        private InputStream stream;
        private Thread thread;
        private StringBuffer output = new StringBuffer();

        protected StreamGobbler(InputStream stream) {
            this.stream = stream;
            this.thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    BufferedReader br = new BufferedReader(new InputStreamReader(StreamGobbler.this.stream));
                    try {
                        String line;
                        while ((line = br.readLine()) != null) {
                            output.append(line);
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "read stream error:", e);
                    }
                }
            };
        }

        public StringBuffer getOutput() {
            return output;
        }

        public void start() {
            thread.start();
        }

    }

    public static ProcessResult exec(List<String> cmds,
                                     boolean hasOutput,
                                     boolean hasError) throws IOException {
        Process p = new ProcessBuilder(cmds).start();
        StreamGobbler stdoutGobbler = null;
        if (hasOutput) {
            stdoutGobbler = new StreamGobbler(p.getInputStream());
            stdoutGobbler.start();
        } else {
            new StreamGobbler(p.getInputStream()).start();
        }
        StreamGobbler stderrGobbler = null;
        if (hasError) {
            stderrGobbler = new StreamGobbler(p.getErrorStream());
            stderrGobbler.start();
        } else {
            new StreamGobbler(p.getErrorStream()).start();
        }
        String stdout = null;
        String stderr = null;
        try {
            int exitCode = p.waitFor();
            if (stdoutGobbler != null) {
                stdoutGobbler.thread.join();
            }
            if (stderrGobbler != null) {
                stderrGobbler.thread.join();
            }

            if (stdoutGobbler != null) {
                stdout = stdoutGobbler.getOutput().toString();
            }
            if (stderrGobbler != null) {
                stderr = stderrGobbler.getOutput().toString();
            }
            return new ProcessResult(exitCode, stdout, stderr, null);
        } catch (InterruptedException e) {
            if (stdoutGobbler != null) {
                stdout = stdoutGobbler.getOutput().toString();
            }
            if (stderrGobbler != null) {
                stderr = stderrGobbler.getOutput().toString();
            }
            return new ProcessResult(INTERRUPTED_CODE, stdout, stderr, e);
        }

    }
}
