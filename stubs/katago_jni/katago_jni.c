/*
 * Stand-in for the katago_jni native library: KataGo is not at hand, so this JNI library starts
 * Debian's GNU Go in GTP mode (`gnugo --mode gtp`) and hands each GTP command line to it and its
 * answer back. The model and config paths are KataGo's and are not used; extraArgs, split at
 * spaces, go to gnugo as extra options. The GNUGO environment variable names another binary.
 */
#include <jni.h>
#include <pthread.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

static pid_t engine_pid = -1;
static FILE *to_engine = NULL;
static FILE *from_engine = NULL;
static pthread_mutex_t engine_lock = PTHREAD_MUTEX_INITIALIZER;

static int engine_alive(void) {
    if (engine_pid <= 0) return 0;
    if (waitpid(engine_pid, NULL, WNOHANG) == 0) return 1;
    engine_pid = -1;
    return 0;
}

static void close_pipes(void) {
    if (to_engine) fclose(to_engine);
    if (from_engine) fclose(from_engine);
    to_engine = from_engine = NULL;
}

JNIEXPORT jboolean JNICALL Java_com_selnonex_gochess_utils_katagoUtil_KataGoBridge_startEngine(
        JNIEnv *env, jclass cls, jstring model, jstring config, jstring extra) {
    (void) cls; (void) model; (void) config;
    pthread_mutex_lock(&engine_lock);
    if (engine_alive()) {
        pthread_mutex_unlock(&engine_lock);
        return JNI_TRUE;
    }
    char *args[64];
    int n = 0;
    const char *bin = getenv("GNUGO");
    args[n++] = (char *) (bin && *bin ? bin : "gnugo");
    args[n++] = "--mode";
    args[n++] = "gtp";
    char *extra_copy = NULL;
    if (extra != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, extra, NULL);
        extra_copy = strdup(s);
        (*env)->ReleaseStringUTFChars(env, extra, s);
        for (char *tok = strtok(extra_copy, " "); tok && n < 62; tok = strtok(NULL, " ")) args[n++] = tok;
    }
    args[n] = NULL;

    int in_pipe[2], out_pipe[2];
    if (pipe(in_pipe) != 0 || pipe(out_pipe) != 0) {
        free(extra_copy);
        pthread_mutex_unlock(&engine_lock);
        return JNI_FALSE;
    }
    pid_t pid = fork();
    if (pid == 0) {
        dup2(in_pipe[0], STDIN_FILENO);
        dup2(out_pipe[1], STDOUT_FILENO);
        close(in_pipe[0]); close(in_pipe[1]); close(out_pipe[0]); close(out_pipe[1]);
        execvp(args[0], args);
        if (!(bin && *bin)) execv("/usr/games/gnugo", args);
        _exit(127);
    }
    free(extra_copy);
    close(in_pipe[0]);
    close(out_pipe[1]);
    if (pid < 0) {
        close(in_pipe[1]); close(out_pipe[0]);
        pthread_mutex_unlock(&engine_lock);
        return JNI_FALSE;
    }
    signal(SIGPIPE, SIG_IGN);
    engine_pid = pid;
    to_engine = fdopen(in_pipe[1], "w");
    from_engine = fdopen(out_pipe[0], "r");
    /* the engine counts as started once it answers a first command */
    fputs("protocol_version\n", to_engine);
    fflush(to_engine);
    char line[4096];
    int ok = 0;
    while (fgets(line, sizeof line, from_engine)) {
        if (line[0] == '=') ok = 1;
        if (line[0] == '\n' && ok) break;
    }
    if (!ok) {
        close_pipes();
        waitpid(engine_pid, NULL, 0);
        engine_pid = -1;
    }
    pthread_mutex_unlock(&engine_lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_selnonex_gochess_utils_katagoUtil_KataGoBridge_sendCommand(
        JNIEnv *env, jclass cls, jstring command) {
    (void) cls;
    if (command == NULL) return NULL;
    pthread_mutex_lock(&engine_lock);
    if (!engine_alive() || to_engine == NULL) {
        pthread_mutex_unlock(&engine_lock);
        return NULL;
    }
    const char *cmd = (*env)->GetStringUTFChars(env, command, NULL);
    fprintf(to_engine, "%s\n", cmd);
    fflush(to_engine);
    (*env)->ReleaseStringUTFChars(env, command, cmd);

    /* a GTP answer ends with an empty line; it is handed back without the trailing newlines */
    size_t cap = 4096, len = 0;
    char *answer = malloc(cap);
    answer[0] = '\0';
    char line[4096];
    int got = 0;
    while (fgets(line, sizeof line, from_engine)) {
        if (line[0] == '\n' && got) break;
        if (line[0] == '\n') continue;
        got = 1;
        size_t l = strlen(line);
        if (len + l + 1 > cap) {
            cap = (len + l + 1) * 2;
            answer = realloc(answer, cap);
        }
        memcpy(answer + len, line, l + 1);
        len += l;
    }
    while (len > 0 && (answer[len - 1] == '\n' || answer[len - 1] == '\r')) answer[--len] = '\0';
    pthread_mutex_unlock(&engine_lock);
    jstring result = got ? (*env)->NewStringUTF(env, answer) : NULL;
    free(answer);
    return result;
}

JNIEXPORT jboolean JNICALL Java_com_selnonex_gochess_utils_katagoUtil_KataGoBridge_stopEngine(
        JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&engine_lock);
    if (!engine_alive()) {
        close_pipes();
        pthread_mutex_unlock(&engine_lock);
        return JNI_FALSE;
    }
    fputs("quit\n", to_engine);
    fflush(to_engine);
    close_pipes();
    waitpid(engine_pid, NULL, 0);
    engine_pid = -1;
    pthread_mutex_unlock(&engine_lock);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_selnonex_gochess_utils_katagoUtil_KataGoBridge_isRunning(
        JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&engine_lock);
    int alive = engine_alive();
    pthread_mutex_unlock(&engine_lock);
    return alive ? JNI_TRUE : JNI_FALSE;
}
