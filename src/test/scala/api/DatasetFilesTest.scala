/*
 * JUnit tests of dataset file handling through the HTTP API: multipart uploads and the zip
 * download, URL uploads fetched in the background from a local HTTP server, attaching, detaching
 * and moving files, file events, collection-based listings and error answers. Each test creates
 * its own datasets through the createempty endpoint.
 */
package api

import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.util.zip.ZipInputStream
import com.sun.net.httpserver.{HttpExchange, HttpHandler, HttpServer}
import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._

class DatasetFilesTest extends ApiTest {
  def dataset(name: String) = create("/api/datasets/createempty", Json.obj("name" -> name))

  /**
   * list is pasted into the path, so it may carry a query, as in listAllFiles?max=2.
   */
  def fileIds(id: String, list: String = "listFiles") = ok(get(s"/api/datasets/$id/$list")).as[Seq[JsObject]].map(f => (f \ "id").as[String])

  @Test def uploadedFilesComeBackInTheZip(): Unit = withApp {
    val id = dataset("zipped")
    val files = Map("a.png" -> Array[Byte](1, 2, 3), "b.txt" -> "hello".getBytes)
    assertEquals(2, uploadIds(id, files.toSeq: _*).size)
    val zip = new ZipInputStream(new ByteArrayInputStream(contentAsBytes(get(s"/api/datasets/$id/download?compression=9"))))
    val entries = Iterator.continually(zip.getNextEntry).takeWhile(_ != null).map(_.getName -> zip.readAllBytes()).toMap
    // Each entry lies under a folder named after the dataset.
    assertEquals(files.keySet.map("zipped/" + _), entries.keySet)
    files.foreach { case (name, bytes) => assertArrayEquals(bytes, entries("zipped/" + name)) }
    // compression 9 was accepted above, while 10 answers 400.
    assertEquals(BAD_REQUEST, status(get(s"/api/datasets/$id/download?compression=10")))
  }

  @Test def urlsAreReadInTheBackground(): Unit = withApp {
    // Port 0 makes the system choose a free loopback port, read back with getAddress when the URLs
    // are built.
    val server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/data.csv", new HttpHandler {
      def handle(exchange: HttpExchange): Unit = {
        // The delay keeps the fetch in flight long enough for the first isBeingProcessed check to
        // see true.
        Thread.sleep(300)
        // The declared length 3 matches the body 1,2, which is the size the file must report.
        exchange.sendResponseHeaders(200, 3)
        exchange.getResponseBody.write("1,2".getBytes)
        exchange.close()
      }
    })
    server.start()
    try {
      val id = dataset("from urls")
      // The second entry is not a URL and ends as the FAILED file.
      val urls = Seq(s"http://127.0.0.1:${server.getAddress.getPort}/data.csv", "not a url")
      val ids = (ok(send(POST, s"/api/datasets/$id/urls", Json.obj("urls" -> urls))) \ "ids").as[Seq[String]]
      assertEquals(Json.obj("isBeingProcessed" -> true), ok(get(s"/api/datasets/$id/isBeingProcessed")))
      val deadline = System.currentTimeMillis + 10000
      // Polls every 50 ms for up to 10 seconds; if processing never ends the loop stops and the
      // assertions below fail.
      while (ok(get(s"/api/datasets/$id/isBeingProcessed")) != Json.obj("isBeingProcessed" -> false) && System.currentTimeMillis < deadline)
        Thread.sleep(50)
      val files = ok(get(s"/api/datasets/$id/listFiles")).as[Seq[JsObject]]
      assertEquals(Seq("PROCESSED", "FAILED"), files.map(f => (f \ "status").as[String]))
      assertEquals(ids, files.map(f => (f \ "id").as[String]))
      assertEquals(3, (files.head \ "size").as[Int])
    } finally server.stop(0)
  }

  @Test def filesAreAttachedDetachedAndMoved(): Unit = withApp {
    val (first, second) = (dataset("first"), dataset("second"))
    // The pattern throws a MatchError unless exactly three ids come back.
    val Seq(a, b, c) = uploadIds(first, "a" -> Array[Byte](1), "b" -> Array[Byte](2), "c" -> Array[Byte](3))
    ok(send(POST, s"/api/datasets/$second/files/$a"))
    ok(send(POST, "/api/datasets/attachmultiple", Json.obj("datasetId" -> second, "existingFiles" -> s"$b,$c")))
    assertEquals(Seq(a, b, c), fileIds(second))
    // max=2 keeps the first two in attach order.
    assertEquals(Seq(a, b), fileIds(second, "listAllFiles?max=2"))
    ok(send(POST, s"/api/datasets/$second/filesRemove/$b/false"))
    ok(send(POST, s"/api/datasets/$first/moveBetweenDatasets/$second/$b"))
    // A move appends b after the files second already holds.
    assertEquals((Seq(a, c), Seq(a, c, b)), (fileIds(first), fileIds(second)))
    // b left first when it was moved, so only the True flag turns the missing file into 200.
    assertEquals(OK, status(send(POST, s"/api/datasets/$first/filesRemove/$b/True")))
    assertEquals(NOT_FOUND, status(send(POST, s"/api/datasets/$first/filesRemove/$b/false")))
    assertEquals(NOT_FOUND, status(send(POST, s"/api/datasets/$first/moveBetweenDatasets/$second/$b")))
    // One unknown id in the comma-separated list answers 404.
    assertEquals(NOT_FOUND, status(send(POST, "/api/datasets/attachmultiple", Json.obj("datasetId" -> first, "existingFiles" -> "unknown"))))
    assertEquals(Seq(a, c), ok(get(s"/api/datasets/$first/getPreviews")).as[Seq[JsObject]].map(p => (p \ "file" \ "id").as[String]))
    // inFolder=true selects add_file_folder, while the defaults give add_file.
    assertEquals(Json.obj("dataset" -> first, "user" -> "ann", "count" -> 3, "type" -> "add_file_folder"),
      ok(send(POST, s"/api/datasets/$first/addFileEvent?inFolder=true&fileCount=3", user = "ann")))
    assertEquals("add_file", (ok(send(POST, s"/api/datasets/$first/addFileEvent")) \ "type").as[String])
  }

  @Test def datasetsInAndOutsideACollectionOrAFile(): Unit = withApp {
    val (inside, outside) = (dataset("inside"), dataset("outside"))
    val file = uploadIds(inside, "f" -> Array[Byte](1)).head
    val collection = create("/api/collections", Json.obj("name" -> "c"))
    ok(send(POST, s"/api/collections/$collection/datasets/$inside"))
    assertEquals(Seq("inside"), names(get(s"/api/collections/$collection/datasets")))
    val others = names(get(s"/api/datasets/listOutsideCollection/$collection"))
    assertTrue(others.contains("outside") && !others.contains("inside"))
    // Both names contain side, so inside is left out only because it holds the file.
    val movable = names(get(s"/api/datasets/moveFileToDataset?file_id=$file&title=side"))
    assertTrue(movable.contains("outside") && !movable.contains("inside"))
  }

  @Test def errorPaths(): Unit = withApp {
    assertEquals(NOT_FOUND, status(get("/api/datasets/unknown/listFiles")))
    assertEquals(NOT_FOUND, status(upload("/api/datasets/unknown/files", Map.empty, "a" -> Array[Byte](1))))
    // An upload with no file part answers 400 even for an existing dataset.
    assertEquals(BAD_REQUEST, status(upload(s"/api/datasets/${dataset("none")}/files", Map.empty)))
    assertEquals(NOT_FOUND, status(get("/api/collections/unknown/datasets")))
  }
}
