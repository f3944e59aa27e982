/*
 * Maven core extension that replaces each build session's dependency graph transformer with a
 * chain run in order. First, visit retypes jar nodes whose local POM declares aar packaging. Next,
 * a ConflictResolver using HighestAndroidx picks versions, and last the standard Java context
 * refiner runs. Retyping comes first so the later steps already see the aar type. POM checks are
 * cached by coordinates, so each POM is read at most once.
 */
package obvidor.mvnext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.execution.MavenSession;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.ArtifactProperties;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.collection.DependencyGraphTransformationContext;
import org.eclipse.aether.collection.DependencyGraphTransformer;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer;
import org.eclipse.aether.util.graph.transformer.ConflictResolver;
import org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner;
import org.eclipse.aether.util.graph.transformer.JavaScopeDeriver;
import org.eclipse.aether.util.graph.transformer.JavaScopeSelector;
import org.eclipse.aether.util.graph.transformer.NearestVersionSelector;
import org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector;
import org.eclipse.aether.RepositoryException;

/**
 * Retypes a jar node as aar where its POM says <packaging>aar</packaging> (the build unpacks those), and lets
 * the highest version win for androidx.*, whose POMs pin siblings with exact ranges such as [1.9.3].
 */
@Named("aar-types")
@Singleton
public class AarTypes extends AbstractMavenLifecycleParticipant {
  /**
   * Concurrent so computeIfAbsent stays atomic if transformations run on several threads.
   */
  private final Map<String, Boolean> cache = new ConcurrentHashMap<>();

  @Override
  public void afterSessionStart(MavenSession session) {
    // Requires the mutable DefaultRepositorySystemSession; any other session type fails this cast
    // with ClassCastException.
    DefaultRepositorySystemSession rs = (DefaultRepositorySystemSession) session.getRepositorySession();
    rs.setDependencyGraphTransformer(new ChainedDependencyGraphTransformer(
        this::transformGraph,
        new ConflictResolver(new HighestAndroidx(), new JavaScopeSelector(),
            new SimpleOptionalitySelector(), new JavaScopeDeriver()),
        new JavaDependencyContextRefiner()));
  }

  DependencyNode transformGraph(DependencyNode node, DependencyGraphTransformationContext ctx) {
    // Identity set: a node reached along several paths is handled once and a cycle cannot recurse
    // forever, while distinct but equal nodes are each visited.
    visit(node, ctx.getSession(), Collections.newSetFromMap(new IdentityHashMap<>()));
    return node;
  }

  private void visit(DependencyNode node, RepositorySystemSession s, Set<DependencyNode> seen) {
    if (!seen.add(node)) return;
    Artifact a = node.getArtifact();
    // The root has no dependency and is skipped; jars with a classifier, such as sources, keep
    // their type.
    if (node.getDependency() != null && a != null && "jar".equals(a.getExtension())
        && a.getClassifier().isEmpty() && isAar(s, a)) {
      // Copied so the old artifact's properties are untouched; the build-path flag keeps the aar
      // off the compile class path.
      Map<String, String> p = new HashMap<>(a.getProperties());
      p.put(ArtifactProperties.TYPE, "aar");
      p.put(ArtifactProperties.LANGUAGE, "none");
      p.put(ArtifactProperties.CONSTITUTES_BUILD_PATH, "false");
      p.put(ArtifactProperties.INCLUDES_DEPENDENCIES, "false");
      node.setArtifact(new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "aar", a.getVersion(), p, a.getFile()));
    }
    for (DependencyNode c : node.getChildren()) visit(c, s, seen);
  }

  private boolean isAar(RepositorySystemSession s, Artifact a) {
    Artifact pom = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "pom", a.getVersion());
    // A missing or unreadable POM yields false, cached like any other answer. Only the exact text
    // <packaging>aar</packaging> counts, and only the local repository is read, so nothing is
    // downloaded.
    return cache.computeIfAbsent(pom.toString(), k -> {
      Path p = s.getLocalRepository().getBasedir().toPath()
          .resolve(s.getLocalRepositoryManager().getPathForLocalArtifact(pom));
      try {
        return Files.isRegularFile(p) && new String(Files.readAllBytes(p), java.nio.charset.StandardCharsets.UTF_8).contains("<packaging>aar</packaging>");
      } catch (IOException e) {
        return false;
      }
    });
  }

  /** Highest version wins for androidx.*, Maven's nearest-wins for everything else. */
  static final class HighestAndroidx extends ConflictResolver.VersionSelector {
    private final NearestVersionSelector nearest = new NearestVersionSelector();

    @Override
    public void selectVersion(ConflictResolver.ConflictContext ctx) throws RepositoryException {
      ConflictResolver.ConflictItem best = null;
      for (ConflictResolver.ConflictItem item : ctx.getItems()) {
        // One item outside androidx sends the whole conflict to nearest-wins, so a mixed set never
        // uses the highest-version rule.
        if (!item.getNode().getArtifact().getGroupId().startsWith("androidx.")) {
          nearest.selectVersion(ctx);
          return;
        }
        if (best == null) {
          best = item;
          continue;
        }
        // Compares Maven versions, and on equal versions the shallower node wins. Example:
        // androidx.core 1.9.0 at depth 1 against 1.12.0 at depth 3 picks 1.12.0.
        int c = item.getNode().getVersion().compareTo(best.getNode().getVersion());
        if (c > 0 || (c == 0 && item.getDepth() < best.getDepth())) best = item;
      }
      ctx.setWinner(best);
    }
  }
}
