/*
 * Drives the sra sketch end to end: stdin stands for the spoken line, two press-and-release pairs
 * run recognition twice, this PApplet listens on the bus through ivyEvent, and an overridden
 * exitActual records quits instead of exiting.
 */
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import fr.rendatro.ihcs.processing.PIvy;

import java.io.ByteArrayInputStream;
import java.util.concurrent.*;

import org.junit.Test;

import processing.core.PApplet;

public class sraTest extends PApplet {
  BlockingQueue<String> heard = new LinkedBlockingQueue<>(), quits = new LinkedBlockingQueue<>();

  public void ivyEvent(PIvy ivy) {
    heard.add(ivy.data[0]);
  }

  @Test
  public void speaksAndQuits() throws Exception {
    System.setIn(new ByteArrayInputStream("bonjour\n".getBytes()));
    sra sra = new sra() {
      protected void exitActual() {
        quits.add(data);
      }
    };
    runSketch(new String[] { "sra" }, sra);
    PIvy agent = new PIvy(this);
    while (sra.myivy == null) Thread.sleep(99);
    sra.keyPressed();
    sra.keyReleased();
    assertEquals("sra Text=bonjour Score=1.0", heard.poll(5, SECONDS));
    sra.keyPressed();
    sra.keyReleased();
    // Stdin is now empty, so recognition yields empty text with score 0.
    assertEquals("sra Notification=NaS", heard.poll(5, SECONDS));
    assertEquals("bonjour", sra.result);
    agent.send("sra Command=Stay");
    agent.send("sra Command=Quit");
    assertEquals("Quit", quits.poll(5, SECONDS));
    agent.send("sra Command=Quit");
    // A second Quit must not reach exitActual again.
    assertNull(quits.poll(1, SECONDS));
  }
}
